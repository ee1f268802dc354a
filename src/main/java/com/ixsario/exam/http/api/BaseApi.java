package com.ixsario.exam.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.Map;

/**
 * Common base for request descriptors. Setters return this, so calls can be chained before
 * sending.
 */
public abstract class BaseApi  implements IRequestApi {
    private String content;
    private String sign;
    private Map<String, Object> map;

    public BaseApi setContent(String content) {
        this.content = content;
        return this;
    }

    public BaseApi setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public BaseApi setMap(Map<String, Object> map) {
        this.map = map;
        return this;
    }


    /**
     * Builds a query fragment from the map. A null or empty map gives "", {"type": 1} gives
     * "type=1", and pairs are joined with "&".
     */
    public String getParam(){
        String param= "";
        if(map!=null&&map.size()>0){
            // Values go through string concatenation, so a null value appears as "null".
            for (String key :map.keySet()){
                param+=(param.isEmpty() ? "" : "&")+key+"="+map.get(key);
            }

        }
        return param;
    }
}
