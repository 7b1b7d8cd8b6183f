/*
 * Holds one book's description text, which the getter returns unchanged.
 */
package com.raldeto.bit;

public class BookDetails {
    String description;
    public BookDetails(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }
}
