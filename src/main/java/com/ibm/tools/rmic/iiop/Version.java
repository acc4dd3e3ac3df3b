/*
 * Holds this compiler's fixed build string and major version, and probes the ORB runtime on the
 * class path in the static initializer, caching its build level and major version. The accessor
 * methods only read these cached values, so callers can check whether the runtime loads and
 * whether its major version matches the tool's.
 */
package com.ibm.tools.rmic.iiop;

/**
 * Version information for the RMI-IIOP compiler, and for the ORB runtime
 * found on the class path.
 */


public class Version
{

    public static final String PROJECT_NAME = "IBM Compiler for RMI over IIOP";

    /**
     * Statics initialize in textual order, so BUILD must stay above FULL or FULL would contain
     * "null".
     */
    public static final String BUILD = getBuildId();

    public static final String FULL = PROJECT_NAME + " build " + BUILD;

    // Cached results...
    private static String runtimeBuildLevel;
    /**
     * Stays 0 if the runtime class or its method is absent.
     */
    private static short  runtimeVersionMajor = 0;
    private static short  inlineVersionMajor  = 
                                         com.ibm.rmi.util.PartnerVersionUtil.ORB_MAJOR;

         static {

      // Just incase there isn't a com.ibm.rmi.util.Version class in the
      // runtime...  set to null.
      try {
  // Loading the class first tells an absent runtime (null) apart from one lacking getBuildLevel
  // ("unknown").
  Class.forName("com.ibm.rmi.util.Version");

  try {
      runtimeBuildLevel = com.ibm.rmi.util.Version.getBuildLevel();
  } catch (java.lang.NoSuchMethodError ex) {
      runtimeBuildLevel = "unknown";
  }

  try {
      runtimeVersionMajor = com.ibm.rmi.util.Version.getVersionMajor();
  } catch (java.lang.NoSuchMethodError ex) {}

      } catch (ClassNotFoundException ex) {
  runtimeBuildLevel = null;
      }

  }

    private static String getBuildId()
    {
            return "orb727-20150520.00";
    }


    public static String asString()
    {
        return FULL; 
    }


    public static String getBuildLevel() {
        return BUILD;
    }


    public static String getRuntimeBuildLevel() {
        return runtimeBuildLevel;
    }


    public static boolean runtimeIsLoadable() {
        // An "unknown" build level still counts as loadable.
        return (runtimeBuildLevel != null);
    }


    public static boolean runtimeAndToolsAreCompatible() {
        return (runtimeVersionMajor == inlineVersionMajor);
    }


    public static short getVersionMajor() {
        return inlineVersionMajor;
    }


    public static short getRuntimeVersionMajor() {
        return runtimeVersionMajor;
    }


    public static void main( String[] args )
    {
        System.out.println( FULL );
    }

}
