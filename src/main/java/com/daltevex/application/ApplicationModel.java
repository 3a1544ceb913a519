package com.daltevex.application;

/**
 * Describes one application: its name, vendor, version, main class and copyright years.
 */
public interface ApplicationModel {

    String getName();

    String getVendor();

    VersionModel getVersion();

    String getClassName();

    String getCopyrightYears();

}
