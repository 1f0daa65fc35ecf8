/*
 * Holds the home and company locations. Each is cached in a field and persisted as a JSON string
 * in the "pref_bus" preferences under "home" or "company". Getters load from preferences only
 * while the cached field is null, and return null when nothing is stored.
 */
package com.zenvirel.renqiupolice.map.locationsearch.vm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;

public class SpecialLocationViewModel extends AndroidViewModel {

  private SharedPreferences preferences;
  private Geo home;
  private Geo company;

  public SpecialLocationViewModel(@NonNull Application application) {
    super(application);
    preferences = application.getSharedPreferences("pref_bus", Context.MODE_PRIVATE);
  }

  public void setHome(Geo home) {
    this.home = home;
    // Home is serialized with fastjson, company with `Geo.toJson()`; `getHome` and `getCompany`
    // both read back through `new Geo(String)`.
    preferences.edit().putString("home", JSON.toJSONString(home)).apply();
  }

  public void setCompany(Geo company) {
    this.company = company;
    // `company` must be non-null because `toJson` is called on it.
    preferences.edit().putString("company", company.toJson()).apply();
  }

  public Geo getHome() {
    // Once cached, the field is returned without re-reading preferences.
    if (home == null) {
      String stringHome = preferences.getString("home", null);
      if (stringHome != null) {
        home = new Geo(stringHome);
      }
    }
    return home;
  }

  public Geo getCompany() {
    if (company == null) {
      String stringCompany = preferences.getString("company", null);
      if (stringCompany != null) {
        company = new Geo(stringCompany);
      }
    }
    return company;
  }


}
