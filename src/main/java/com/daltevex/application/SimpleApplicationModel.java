/*
 * Holds a fixed description of one application, built once from plain strings; only the version
 * becomes an object, a SimpleVersionModel parsed in the constructor, and each getter returns the
 * stored field.
 */
package com.daltevex.application;

/**
 * Application descriptor whose version string is parsed into a {@link SimpleVersionModel}.
 */
public class SimpleApplicationModel implements ApplicationModel {

    private final String name;
    private final String vendor;
    private final VersionModel version;
    private final String className;
    private final String copyrightYears;

    public SimpleApplicationModel(String name, String vendor, String version, String className, String copyrightYears) {
        this.name = name;
        this.vendor = vendor;
        // The version is parsed once here, so every getVersion call returns the same parsed
        // object.
        this.version = new SimpleVersionModel(version);
        this.className = className;
        this.copyrightYears = copyrightYears;
    }

    public String getName() {
        return name;
    }

    public String getVendor() {
        return vendor;
    }

    public VersionModel getVersion() {
        return version;
    }

    public String getClassName() {
        return className;
    }

    public String getCopyrightYears() {
        return copyrightYears;
    }

    @Override
    public String toString() {
        // The version prints as the string it was parsed from, giving for example a name, a space
        // and "3.9.9".
        return name + " " + version;
    }
}
