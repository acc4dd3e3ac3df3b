package com.ibm.rmi.util;

/** Stand-in for the ORB runtime's version information. */
public class Version
{
    public static String getBuildLevel() {
        return "stub-orb727";
    }

    public static short getVersionMajor() {
        return PartnerVersionUtil.ORB_MAJOR;
    }
}
