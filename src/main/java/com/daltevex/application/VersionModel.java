/*
 * Declares a version as four boxed Integer parts plus an ordering and several string forms;
 * implementations supply every behaviour.
 */
package com.daltevex.application;

public interface VersionModel extends Comparable<VersionModel> {

  Integer getMajor();

  Integer getMinor();

  Integer getPatch();

  Integer getBuild();

  boolean isEqualOrHigher(VersionModel versionModel);

  String getMajorMinorPatchString();

  String getBuildString();

  String getString();

  String getStringUnderscore();

}
