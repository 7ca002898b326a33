/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the kinds of exchange with the DJ server.
 */
package com.dj.tools.utils;

public enum DJ_TransType {
    /** a channel login exchanged for a DJ user */
    CREATE_USER,
    /** a DJ order for a channel pay */
    CREATE_ORDER
}
