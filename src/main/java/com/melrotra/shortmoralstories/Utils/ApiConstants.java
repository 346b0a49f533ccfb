/*
 * Holds the web services base URL in a public static field that is not final, so any code can
 * reassign it.
 */
package com.melrotra.shortmoralstories.Utils;

public class ApiConstants {

    public static String baseUrl = "https://api.example/storyapp/webservices/";

}
