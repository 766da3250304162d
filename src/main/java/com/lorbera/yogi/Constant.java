/*
 * The server addresses the screens build their requests from, all under BASE_URL.
 */
package com.lorbera.yogi;

public class Constant {
    /** The app's server: the stand-in server of stubs/ on this machine. */
    public static final String BASE_URL = "http://localhost:18080/";
    /** The folder that Poem appends a poem's file name to. */
    public static final String PDF_LINK = BASE_URL + "pdf/";
    public static final String VIDEO = BASE_URL + "video";
    public static final String MOVIE = BASE_URL + "movie";
}
