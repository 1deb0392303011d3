package com.caldatro.haylou.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caldatro.haylou.R;
import com.caldatro.haylou.utils.ContextHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every data-binding layout (root tag "layout/NAME_0") inflates through DataBindingUtil, and its
 * binding has a view for each view field. Until the app mapper (which imports every BindingImpl) is
 * in the build, DataBindingUtil has no mapper: then each compiled Impl is built from the inflated
 * root directly, a binding that is not compiled yet must be named in build/excluded.txt, and the
 * layouts with includes wait for the mapper, which binds the included layouts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
public class BindingLayoutsTest {
  @Test
  public void everyBindingLayoutGetsEachViewField() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ContextHolder.init(app); // as HyApplication.onCreate does; the drawn views read their resources through it
    // Material views (TabLayout) want an AppCompat theme, as the activities that host them have.
    LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app,
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
    String excluded = new String(Files.readAllBytes(new File("build/excluded.txt").toPath()), StandardCharsets.UTF_8);
    File[] files = new File("src/main/res/layout").listFiles();
    List<String> failures = new ArrayList<>();
    boolean mapperIn = true;
    try {
      Class.forName("androidx.databinding.DataBinderMapperImpl");
    } catch (ClassNotFoundException e) {
      mapperIn = false;
    }
    int bound = 0;
    int layouts = 0;
    for (File file : files) {
      String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      String name = file.getName().replace(".xml", "");
      if (!xml.contains("android:tag=\"layout/" + name + "_0\"")) continue;
      layouts++;
      String cls = camel(name) + "BindingImpl";
      Class<?> impl;
      try {
        impl = Class.forName("com.caldatro.haylou.databinding." + cls);
      } catch (ClassNotFoundException e) {
        if (!excluded.contains("/" + cls + ".java")) failures.add(name + ": no " + cls);
        continue;
      }
      if (!mapperIn && xml.contains("<include")) continue;
      int id = R.layout.class.getField(name).getInt(null);
      ViewDataBinding binding;
      try {
        if (mapperIn) {
          binding = DataBindingUtil.inflate(inflater, id, null, false);
        } else {
          View root = inflater.inflate(id, null, false);
          binding = (ViewDataBinding) impl.getConstructor(DataBindingComponent.class, View.class).newInstance(null, root);
        }
      } catch (Exception e) {
        Throwable c = e;
        while (c.getCause() != null) c = c.getCause();
        failures.add(name + ": " + c);
        continue;
      }
      if (binding.getClass() != impl) failures.add(name + ": bound as " + binding.getClass());
      for (Field f : impl.getSuperclass().getDeclaredFields()) {
        if (Modifier.isPublic(f.getModifiers()) && Modifier.isFinal(f.getModifiers()) && f.get(binding) == null) {
          failures.add(name + ": " + f.getName() + " is null");
        }
      }
      binding.executePendingBindings();
      bound++;
    }
    assertTrue(failures.toString(), failures.isEmpty());
    assertTrue("bound " + bound, bound > 0);
    if (mapperIn) assertTrue("bound " + bound + " of " + layouts, bound == layouts);
  }

  private static String camel(String name) {
    StringBuilder b = new StringBuilder();
    for (String part : name.split("_")) {
      b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return b.toString();
  }
}
