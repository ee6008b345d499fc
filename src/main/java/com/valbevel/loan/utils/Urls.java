/*
 * Holds three mutable static URL strings on one host, for callers to use as endpoints.
 */
package com.valbevel.loan.utils;

public class Urls {
        public static String url = "http://www.lendhub.example/loans_mobile.html";
        public static String contacturl = "http://www.lendhub.example/getContactHtml.html";
        public static String channelidurl = "http://www.lendhub.example/qyb/updateMemberChannelId.html";
}
