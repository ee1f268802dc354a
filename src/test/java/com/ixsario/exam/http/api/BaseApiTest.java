/*
 * Checks that an API's query map is appended to its path as key=value pairs joined by ampersands.
 */
package com.ixsario.exam.http.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseApiTest {

    @Test
    public void queryPairsAreJoinedWithAmpersand() {
        // LinkedHashMap keeps insertion order, so the expected query string has a fixed order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uniqueKey", "privacy");
        map.put("type", 1);
        assertEquals("config/getAgreement?uniqueKey=privacy&type=1", new AgreementApi().setMap(map).getApi());
    }
}
