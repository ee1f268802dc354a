/*
 * Mutable holder of public fields for registration details. Until they are assigned, the int
 * fields read 0 and the string fields read null.
 */
package com.ixsario.exam.entity.dto;

public class RegisterDto {

        public String name ;

        public int sex ;

        public String job;

        public String bankName;

        public String bankNo;

        public String code;

        public String phone;

        public int unitId;

        public int examZoneId;

        public String examVenueNames;
        public int id;
        public String idCardNo;
        public String passportPhoto;


}
