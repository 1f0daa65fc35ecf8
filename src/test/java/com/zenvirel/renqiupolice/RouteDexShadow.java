// The host's part: ARouter finds its route tables by listing the classes of the app's dex files.
// Robolectric runs the app from the class path and has no dex, so this shadow of DexFile lists
// the classes of com.alibaba.android.arouter.routes from there (registered in robolectric.properties).
package com.zenvirel.renqiupolice;

import dalvik.system.DexFile;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DexFile.class)
public class RouteDexShadow {
  @Implementation
  protected void __constructor__(String fileName) {}

  @Implementation
  protected Enumeration<String> entries() {
    List<String> names = new ArrayList<>();
    URL dir = DexFile.class.getClassLoader().getResource("com/alibaba/android/arouter/routes");
    // Only a directory on disk can be listed; from a jar the list stays empty.
    if (dir != null && "file".equals(dir.getProtocol())) {
      for (File f : new File(dir.getPath()).listFiles()) {
        if (f.getName().endsWith(".class")) {
          // Xyz.class becomes com.alibaba.android.arouter.routes.Xyz; nested classes (with $ in
          // the name) are listed too.
          names.add("com.alibaba.android.arouter.routes." + f.getName().replace(".class", ""));
        }
      }
    }
    return Collections.enumeration(names);
  }
}
