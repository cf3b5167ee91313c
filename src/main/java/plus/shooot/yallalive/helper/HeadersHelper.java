/*
 * Wraps an OkHttp response's headers to read the total page count of a paginated response.
 */
package plus.shooot.yallalive.helper;

import okhttp3.Headers;

public class HeadersHelper {

    final static private String KEY_PAGE_COUNT = "x-pagination-page-count";
    private Headers headers;

    public HeadersHelper(Headers headers) {
        this.headers = headers;
    }

    /**
     * A missing or non-numeric page-count header yields Integer.MAX_VALUE, since parseInt also
     * throws NumberFormatException for null.
     */
    public int getPageCount(){
        int pageCount = Integer.MAX_VALUE;
        try {
            pageCount = Integer.parseInt(headers.get(KEY_PAGE_COUNT));
        } catch(NumberFormatException e) {
            /*NOP*/
        }
        return pageCount;
    }
}
