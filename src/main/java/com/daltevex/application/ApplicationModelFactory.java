/*
 * Publishes a fixed catalogue of application descriptions as public static constants, each built
 * once when the class is initialised by passing five strings to SimpleApplicationModel. Every call
 * passes its arguments in one order: two names, a version string, a fully qualified class name and
 * a year string. A few String constants hold version text that several models share, so those
 * models change together when the constant is edited. This class only passes the class name along
 * as text and does not look up, load or check the named class.
 */
package com.daltevex.application;

/**
 * Declares no methods and no instance state, so callers read the static fields directly.
 */
public class ApplicationModelFactory {

  /**
   * The constructor arguments are all strings given by position, so swapping two of them still
   * compiles; keep the order used by the other calls when adding an entry.
   */
  public static final ApplicationModel CARTORAMA_V0 = new SimpleApplicationModel(
      "Cartorama", "Vendorco", "0.7.2", "com.daltevex.application.cartorama.Cartorama", "2005-2016");

  public static final ApplicationModel ELASTOMATIC_V0 = new SimpleApplicationModel(
      "Elastomatic", "Vendorco", "0.5.0", "com.daltevex.application.elastomatic.Elastomatic", "2000-2016");

  public static final ApplicationModel VISUALPIVOT_V1 = new SimpleApplicationModel(
      "VisualPivot", "Vendorco", "1.0rc1", "com.daltevex.application.visualpivot.VisualPivot", "2016");

  public static final ApplicationModel VISFLUX_V1 = new SimpleApplicationModel(
          "VisFlux", "Vendorco", "1.0rc1", "com.daltevex.application.visflux.VisFlux", "2014-2016");

  public static final ApplicationModel CARTOPLOT_V1 = new SimpleApplicationModel(
      "CartoPlot", "Vendorco", "1.0rc1", "com.daltevex.application.cartoplot.CartoPlot", "2014-2016");

  public static final ApplicationModel TRENDDISPLAY_V3 = new SimpleApplicationModel(
      "TrendDisplay", "Vendorco", "3.0rc1", "com.daltevex.application.trenddisplay.v3.TrendDisplay", "2014-2016");

  public static final ApplicationModel HIGH_D_V1 = new SimpleApplicationModel(
      "High-D", "Vendorco", "1.0rc13", "com.daltevex.application.high_d.High_D", "2013-2016");

  public static final ApplicationModel HIGH_D_API_V1 = new SimpleApplicationModel(
      "High-D API", "Vendorco", "1.0rc13", "com.daltevex.high_d.High_D", "2013-2016");

  public static final ApplicationModel MOLAP_V1 = new SimpleApplicationModel(
      "MOLAP", "Vendorco", "1.0rc1", "com.daltevex.olap.Test", "2014-2016");

  /**
   * A static final String set from a literal is a compile-time constant, so other classes compiled
   * against it embed the text; after changing it, recompile those classes as well as this one.
   */
  public static final String INFOSCOPE_VERSION = "3.6.1";
  
  /**
   * This model and the next two take their version from INFOSCOPE_VERSION, so one edit moves all
   * three together.
   */
  public static final ApplicationModel INFOSCOPE_V3 = new SimpleApplicationModel(
      "InfoScope", "Vendorco", INFOSCOPE_VERSION, "com.daltevex.application.info.scope.v3.InfoScope", "2002-2016");
  
  public static final ApplicationModel INFOSCOPE_APPLET_V3 = new SimpleApplicationModel(
      "InfoScope Applet", "Vendorco", INFOSCOPE_VERSION, "com.daltevex.application.info.scope.v3.InfoScopeApplet", "2002-2016");
  
  public static final ApplicationModel INFOSCOPE_PRO_V3 = new SimpleApplicationModel(
      "InfoScope Professional","Vendorco", INFOSCOPE_VERSION, "com.daltevex.application.info.scope.v3.InfoScopeProfessional", "2002-2016");
  
  /**
   * Shared by TREEMAP_API_V1, TREEMAP_V1 and TREEMAP_APPLET_V1; the V2 to V4 groups repeat their
   * version literal in each call instead, so bumping one of those groups means editing every call
   * in it.
   */
  public static final String TREEMAP_V1_VERSION = "1.9.22";
  
  public static final ApplicationModel TREEMAP_API_V1 = new SimpleApplicationModel(
    "TreeMap API", "Vendorco", TREEMAP_V1_VERSION, "com.daltevex.treemap.MTreeMap", "2005-2016");

  public static final ApplicationModel TREEMAP_V1 = new SimpleApplicationModel(
    "TreeMap", "Vendorco", TREEMAP_V1_VERSION, "com.daltevex.application.treemap.TreeMap", "2005-2016");

  public static final ApplicationModel TREEMAP_APPLET_V1 = new SimpleApplicationModel(
    "TreeMap Applet", "Vendorco", TREEMAP_V1_VERSION, "com.daltevex.application.treemap.TreeMap", "2005-2016");
  
  /**
   * The V2 literal appears in three calls; a version change for this group must update TREEMAP_V2,
   * TREEMAP_APPLET_V2 and TREEMAP_API_V2 alike, or they fall out of step.
   */
  public static final ApplicationModel TREEMAP_V2 = new SimpleApplicationModel(
      "TreeMap", "Vendorco", "2.8.1", "com.daltevex.application.treemap.v2.TreeMap", "2005-2016");

  public static final ApplicationModel TREEMAP_APPLET_V2 = new SimpleApplicationModel(
      "TreeMap Applet", "Vendorco", "2.8.1", "com.daltevex.application.treemap.v2.TreeMapApplet", "2005-2016");
  
  /**
   * TREEMAP_API_V2, TREEMAP_API_V3 and TREEMAP_API_V4 pass the same class name and the same first
   * two strings, so the version string is the only argument that tells them apart.
   */
  public static final ApplicationModel TREEMAP_API_V2 = new SimpleApplicationModel(
      "TreeMap API", "Vendorco", "2.8.1", "com.daltevex.treemap.TreeMap", "2005-2016");
  
  public static final ApplicationModel TREEMAP_V3 = new SimpleApplicationModel(
      "TreeMap", "Vendorco", "3.8.3", "com.daltevex.application.treemap.v3.TreeMap", "2005-2016");

  public static final ApplicationModel TREEMAP_APPLET_V3 = new SimpleApplicationModel(
      "TreeMap Applet", "Vendorco", "3.8.3", "com.daltevex.application.treemap.v3.TreeMapApplet", "2005-2016");
  
  public static final ApplicationModel TREEMAP_API_V3 = new SimpleApplicationModel(
      "TreeMap API", "Vendorco", "3.8.3", "com.daltevex.treemap.TreeMap", "2005-2016");
  
  /**
   * TREEMAP_SERVER_V3 and TREEMAP_SERVER_V4 likewise differ only in the version string.
   */
  public static final ApplicationModel TREEMAP_SERVER_V3 = new SimpleApplicationModel(
      "TreeMap Server", "Vendorco", "3.8.3", "com.daltevex.application.treemap.server.vaadin.TreeMapUI", "2005-2016");
  
  public static final ApplicationModel TREEMAP_V4 = new SimpleApplicationModel(
      "TreeMap", "Vendorco", "3.9.9", "com.daltevex.application.treemap.v4.TreeMap", "2005-2016");

  public static final ApplicationModel TREEMAP_APPLET_V4 = new SimpleApplicationModel(
      "TreeMap Applet", "Vendorco", "3.9.9", "com.daltevex.application.treemap.v4.TreeMapApplet", "2005-2016");
  
  public static final ApplicationModel TREEMAP_API_V4 = new SimpleApplicationModel(
      "TreeMap API", "Vendorco", "3.9.9", "com.daltevex.treemap.TreeMap", "2005-2016");
  
  public static final ApplicationModel TREEMAP_SERVER_V4 = new SimpleApplicationModel(
      "TreeMap Server", "Vendorco", "3.9.9", "com.daltevex.application.treemap.server.vaadin.TreeMapUI", "2005-2016");
  
  public static final ApplicationModel MASTERPLAN_V1 = new SimpleApplicationModel(
      "Masterplan", "Vendorco", "1.4.3", "com.daltevex.application.masterplan.Masterplan", "2004-2016");
  
  public static final ApplicationModel MASTERPLAN_V2 = new SimpleApplicationModel(
    "Masterplan", "Vendorco", "2.0.2", "com.daltevex.application.masterplan.v2.Masterplan", "2004-2016");  
  
  public static final ApplicationModel STUDYBROWSER_V1 = new SimpleApplicationModel(
      "StudyBrowser", "Vendorco", "1.1.4", "com.daltevex.application.studybrowser.StudyBrowser", "2006-2016");

  /**
   * Used by both SURVEYVISUALIZER models below, keeping their versions equal.
   */
  public static final String SURVEYVISUALIZER_VERSION = "2.4.1";
  
  public static final ApplicationModel SURVEYVISUALIZER_V2 = new SimpleApplicationModel(
      "SurveyVisualizer", "Vendorco", SURVEYVISUALIZER_VERSION, "com.daltevex.application.survey.visualizer.v2.SurveyVisualizer", "2002-2016");
  
  public static final ApplicationModel SURVEYVISUALIZER_APPLET_V2 = new SimpleApplicationModel(
      "SurveyVisualizer Applet", "Vendorco", SURVEYVISUALIZER_VERSION, "com.daltevex.application.survey.visualizer.v2.SurveyVisualizer", "2002-2016");
  
  /**
   * Shared by the two models that follow it; WAREHOUSEVIEWER_V2 uses its own constant, so raising
   * this one leaves that model unchanged.
   */
  public static final String WAREHOUSEVIEWER_VERSION = "1.1.1";
  
  public static final ApplicationModel SWISSRE_V1 = new SimpleApplicationModel(
      "Clientco", "Clientco", WAREHOUSEVIEWER_VERSION, "com.daltevex.application.swissre.SwissRe", "2013-2016");  

  public static final ApplicationModel WAREHOUSEVIEWER_V1 = new SimpleApplicationModel(
      "Warehouse Viewer", "Clientco", WAREHOUSEVIEWER_VERSION, "com.daltevex.application.swissre.WarehouseViewer", "2013-2016");

  public static final String WAREHOUSEVIEWER_VERSION_V2 = "2.0.1";

  public static final ApplicationModel WAREHOUSEVIEWER_V2 = new SimpleApplicationModel(
          "Warehouse Viewer", "Clientco", WAREHOUSEVIEWER_VERSION_V2,
          "com.daltevex.application.swissre.v2.WarehouseViewerV2", "2013-2016");

  /**
   * This constant, VCS_IAUL_VERSION and FITZ_PERFFEE_VERSION each feed one model, but as public
   * constants other classes can read the same version text.
   */
  public static final String FITZ_REPORT_VERSION = "1.1.4";
  
  public static final ApplicationModel FITZ_REPORT_V1 = new SimpleApplicationModel(
      "Harborco Report", "Harborco", FITZ_REPORT_VERSION, "com.daltevex.www.fitz.report.Report", "2016");
  
  public static final String VCS_IAUL_VERSION = "1.2.0";
  
  public static final ApplicationModel VCS_IAUL_V1 = new SimpleApplicationModel(
      "interaktive Auto-Umweltliste", "Greenlineco", VCS_IAUL_VERSION, "com.daltevex.application.iaul.gwt.client.iAULEntryPoint", "2016");
  
  public static final String FITZ_PERFFEE_VERSION = "0.9.8";

  public static final ApplicationModel FITZ_PERFFEE_V1 = new SimpleApplicationModel(
    "Harborco Performance Fee", "Harborco", FITZ_PERFFEE_VERSION, "com.daltevex.application.perffee.gwt.client.PerfFeeEntryPoint", "2016");
}
