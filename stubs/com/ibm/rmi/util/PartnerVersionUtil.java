package com.ibm.rmi.util;

/** Stand-in for the ORB runtime: the major version the compiler inlines. */
public class PartnerVersionUtil
{
    public static final short ORB_MAJOR = 7;
}
