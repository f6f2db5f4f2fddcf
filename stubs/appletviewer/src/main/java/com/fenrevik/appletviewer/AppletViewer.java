package com.fenrevik.appletviewer;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for an applet host (a web browser or the JDK's appletviewer, gone since Java 11), not
 * part of the product. It reads the first <applet code=... width=... height=...> tag of an HTML
 * page and its <param name=... value=...> tags, loads the applet class from the class path, gives
 * it the parameters through an AppletStub, puts it in a Frame of that size and calls init() and
 * start() as a browser does; closing the window calls stop() and destroy().
 * Usage: AppletViewer page.html
 */
public class AppletViewer implements AppletStub {

  private static final Pattern APPLET = Pattern.compile("(?is)<applet\\b([^>]*)>(.*?)</applet>");
  private static final Pattern PARAM = Pattern.compile("(?is)<param\\b([^>]*)>");
  private static final Pattern ATTR =
      Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

  private final URL documentBase;
  private final URL codeBase;
  /** Parameter names are not case sensitive in HTML, so they are kept in lower case. */
  private final Map<String, String> params = new HashMap<>();

  AppletViewer(URL documentBase, URL codeBase) {
    this.documentBase = documentBase;
    this.codeBase = codeBase;
  }

  public static void main(String[] args) throws Exception {
    File page = new File(args[0]);
    Matcher applet = APPLET.matcher(Files.readString(page.toPath()));
    if (!applet.find()) throw new IllegalArgumentException("no <applet> tag in " + page);
    Map<String, String> attrs = attributes(applet.group(1));
    URL documentBase = page.toURI().toURL();
    AppletViewer viewer = new AppletViewer(documentBase,
        new URL(documentBase, attrs.getOrDefault("codebase", ".")));
    Matcher param = PARAM.matcher(applet.group(2));
    while (param.find()) {
      Map<String, String> p = attributes(param.group(1));
      if (p.containsKey("name")) viewer.params.put(p.get("name").toLowerCase(), p.getOrDefault("value", ""));
    }
    String code = attrs.get("code").replaceFirst("\\.class$", "").replace('/', '.');
    Applet a = (Applet) Class.forName(code).getDeclaredConstructor().newInstance();
    a.setStub(viewer);
    a.setPreferredSize(new Dimension(Integer.parseInt(attrs.get("width")),
        Integer.parseInt(attrs.get("height"))));

    Frame frame = new Frame(page.getName());
    frame.add(a);
    frame.pack();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        a.stop();
        a.destroy();
        frame.dispose();
      }
    });
    frame.setVisible(true);
    a.init();
    a.validate();
    a.start();
  }

  /** The attributes of a tag, names in lower case, values with the HTML entities for & < > " undone. */
  private static Map<String, String> attributes(String tag) {
    Map<String, String> attrs = new HashMap<>();
    Matcher m = ATTR.matcher(tag);
    while (m.find()) {
      String v = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
      attrs.put(m.group(1).toLowerCase(), v.replace("&lt;", "<").replace("&gt;", ">")
          .replace("&quot;", "\"").replace("&amp;", "&"));
    }
    return attrs;
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return documentBase;
  }

  public URL getCodeBase() {
    return codeBase;
  }

  public String getParameter(String name) {
    return params.get(name.toLowerCase());
  }

  /** No browser context here: no other applets, documents or status line. */
  public AppletContext getAppletContext() {
    return null;
  }

  public void appletResize(int width, int height) {
    // The Frame keeps the page's size, as a browser keeps the size the page gives the applet.
  }
}
