package com.daltevex.application;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Version parsed from a string such as "3.9.9" or "1.0rc13": the leading digits and dots give
 * major, minor and patch, the rest is the build part, whose trailing number is the build.
 */
public class SimpleVersionModel implements VersionModel {

    private static final Pattern VERSION = Pattern.compile("([0-9.]*)(.*?)([0-9]*)");

    private final String string;
    private final String majorMinorPatch;
    private final String buildString;
    private final Integer major;
    private final Integer minor;
    private final Integer patch;
    private final Integer build;

    public SimpleVersionModel(String string) {
        this.string = string;
        final Matcher matcher = VERSION.matcher(string);
        matcher.matches();
        majorMinorPatch = matcher.group(1);
        buildString = string.substring(majorMinorPatch.length());
        build = toInteger(matcher.group(3));
        final String[] numbers = majorMinorPatch.split("\\.");
        major = numbers.length > 0 ? toInteger(numbers[0]) : null;
        minor = numbers.length > 1 ? toInteger(numbers[1]) : null;
        patch = numbers.length > 2 ? toInteger(numbers[2]) : null;
    }

    private static Integer toInteger(String digits) {
        return digits.length() > 0 ? Integer.valueOf(digits) : null;
    }

    private static int compare(Integer a, Integer b) {
        final int x = a != null ? a : 0;
        final int y = b != null ? b : 0;
        return x < y ? -1 : (x == y ? 0 : 1);
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    public Integer getPatch() {
        return patch;
    }

    public Integer getBuild() {
        return build;
    }

    /**
     * Major, minor and patch in turn, null as 0. At equal numbers a version without a build part
     * ranks above one with a build part ("1.0" above "1.0rc13"); two build parts compare by build.
     */
    public int compareTo(VersionModel other) {
        int result = compare(major, other.getMajor());
        if (result == 0) {
            result = compare(minor, other.getMinor());
        }
        if (result == 0) {
            result = compare(patch, other.getPatch());
        }
        if (result == 0) {
            final boolean hasBuild = buildString.length() > 0;
            final boolean otherHasBuild = other.getBuildString().length() > 0;
            if (hasBuild != otherHasBuild) {
                result = hasBuild ? -1 : 1;
            } else {
                result = compare(build, other.getBuild());
            }
        }
        return result;
    }

    public boolean isEqualOrHigher(VersionModel versionModel) {
        return compareTo(versionModel) >= 0;
    }

    public String getMajorMinorPatchString() {
        return majorMinorPatch;
    }

    public String getBuildString() {
        return buildString;
    }

    public String getString() {
        return string;
    }

    public String getStringUnderscore() {
        return string.replace('.', '_');
    }

    @Override
    public String toString() {
        return string;
    }
}
