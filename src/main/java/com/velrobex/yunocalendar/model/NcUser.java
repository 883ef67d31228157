/*
 * Holds a user profile as plain fields and converts it to and from JSON with Gson, which maps
 * fields by their declared names. The five-argument constructor is the only place that fills the
 * three last-login fields itself, all from one capture of the current time. The other constructors
 * leave those fields at their defaults, and the setters can change every field independently.
 * Renaming a field changes its JSON key, so stored JSON would no longer fill it.
 */
package com.velrobex.yunocalendar.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.google.gson.Gson;

public class NcUser {
    private String name;
    private String email;
    private String profileImageUrl;
    private String id;
    private String fcmUserDeviceId;
    private String birthday;
    private String currentLocation;
    /**
     * Milliseconds since the epoch, as given by Date.getTime in the five-argument constructor.
     */
    private long lastLogin;
    private String aboutMe;
    private String ageRange;
    private String language;
    private int gender;
    private String lastLoginString; //format is yyyyMMddHHmm
    private String lastLoginStringFull; //format is d MMM yyyy HH:mm:ss

    /**
     * Gson fills the fields by name; fields absent from the JSON stay null, or 0 for lastLogin and
     * gender.
     */
    public static NcUser fromJson(String json) {
        return new Gson().fromJson(json, NcUser.class);
    }

    /**
     * Leaves every field at its Java default, so gender is 0 and lastLogin is 0 until it is set.
     */
    public NcUser() {
    }

    public NcUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * All three last-login values come from the same Date, so the millisecond value and both
     * strings describe the same instant. The formatters use the device's default time zone, while
     * lastLogin does not depend on a zone.
     */
    public NcUser(String id, String name, String fcmUserDeviceId, String email, String profileImageUrl) {
        this.id = id;
        this.name = name;
        this.fcmUserDeviceId = fcmUserDeviceId;
        this.email = email;
        this.profileImageUrl = profileImageUrl;
        Date currentDate = new Date();
        this.lastLogin = currentDate.getTime();
        // Locale.ENGLISH keeps the MMM month abbreviation in English whatever the device language
        // is. The compact pattern sorts in time order as plain text.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm", Locale.ENGLISH);
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("d MMM yyyy HH:mm:ss", Locale.ENGLISH);
        this.lastLoginString = dateFormat.format(currentDate);
        this.lastLoginStringFull = dateFormat2.format(currentDate);
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmUserDeviceId() {
        return fcmUserDeviceId;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public long getLastLogin() {
        return lastLogin;
    }

    public String getLastLoginString() {
        return lastLoginString;
    }

    public String getLastLoginStringFull() {
        return lastLoginStringFull;
    }

    public String getName() {
        return name;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setAboutMe(String aboutMe) {
        this.aboutMe = aboutMe;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFcmUserDeviceId(String fcmUserDeviceId) {
        this.fcmUserDeviceId = fcmUserDeviceId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastLogin(long lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setLastLoginString(String lastLoginString) {
        this.lastLoginString = lastLoginString;
    }

    public void setLastLoginStringFull(String lastLoginStringFull) {
        this.lastLoginStringFull = lastLoginStringFull;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
