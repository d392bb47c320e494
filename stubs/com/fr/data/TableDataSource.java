package com.fr.data;

/**
 * Stand-in for the host's table data source. Only the type is used here.
 */
public interface TableDataSource {

    /**
     * The calculator attribute a table data source is kept under.
     */
    String KEY = "TableDataSource";
}
