/*
 * Carries one search text, fixed at construction, to the subscriber that handles a search request.
 */
package com.valnevik.musicalinstruments.events;

import java.io.Serializable;

public class SearchInformationEvent implements Serializable {

    private String searchContent;

    public SearchInformationEvent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
