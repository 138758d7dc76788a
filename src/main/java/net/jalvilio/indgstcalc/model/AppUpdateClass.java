/*
 * Plain data holder for an app update configuration that Gson reads from JSON, matching each JSON
 * key to a field through its SerializedName annotation. The outer object groups three sections: a
 * forced update, a migration to another package, and a soft update. Getters and setters only pass
 * references through; nothing here validates or compares values.
 */
package net.jalvilio.indgstcalc.model;

import com.google.gson.annotations.SerializedName;

/**
 * Any section missing from the JSON stays null, so callers must null-check each getter before use.
 */
public class AppUpdateClass {
    @SerializedName("forceUpdateConfig")
    private ForceUpdateConfig forceUpdateConfig;
    @SerializedName("migrate")
    private Migrate migrate;
    @SerializedName("softUpdateConfig")
    private SoftUpdateConfig softUpdateConfig;

    public ForceUpdateConfig getForceUpdateConfig() {
        return forceUpdateConfig;
    }

    public Migrate getMigrate() {
        return migrate;
    }

    public SoftUpdateConfig getSoftUpdateConfig() {
        return softUpdateConfig;
    }

    /**
     * Replaces the whole section; passing null reads the same as a section absent from the JSON.
     */
    public void setForceUpdateConfig(ForceUpdateConfig forceUpdateConfigX){
        this.forceUpdateConfig = forceUpdateConfigX;
    }
    public void setMigrate(Migrate migrate){
        this.migrate = migrate;
    }
    public void setSoftUpdateConfig(SoftUpdateConfig softUpdateConfigX){
        this.softUpdateConfig = softUpdateConfigX;
    }

    /**
     * Version and SDK values are kept as strings, so any numeric comparison has to parse them
     * first. A non-numeric value only fails where it is parsed.
     */
    public static class ForceUpdateConfig {
        @SerializedName("cta")
        private String cta;
        @SerializedName("liveAppMinSdk")
        private String liveAppMinSdk;
        @SerializedName("message")
        private String message;
        @SerializedName("minAppVersionSupported")
        private String minAppVersionSupported;
        @SerializedName("title")
        private String title;

        public String getCta() {
            return cta;
        }

        public String getLiveAppMinSdk() {
            return liveAppMinSdk;
        }

        public String getMessage() {
            return message;
        }

        public String getMinAppVersionSupported() {
            return minAppVersionSupported;
        }

        public String getTitle() {
            return title;
        }

        public void setCta(String ctaX){
            this.cta = ctaX;
        }
        public void setLiveAppMinSdk(String liveAppMinSdkX){
            this.liveAppMinSdk = liveAppMinSdkX;
        }
        public void setMessage(String messageX){
            this.message = messageX;
        }
        public void setMinAppVersionSupported(String minAppVersionSupportedX){
            this.minAppVersionSupported = minAppVersionSupportedX;
        }
        public void setTitle(String titleX){
            this.title = titleX;
        }
    }

    /**
     * Describes moving to the package named by appPackageName; every field except enabled is text.
     */
    public static class Migrate {
        @SerializedName("appPackageName")
        private String appPackageName;
        @SerializedName("cta")
        private String cta;
        /**
         * A boxed Boolean, so an absent key leaves null, which is distinct from an explicit false.
         */
        @SerializedName("enabled")
        private Boolean enabled;
        @SerializedName("message")
        private String message;
        @SerializedName("title")
        private String title;

        public String getAppPackageName() {
            return appPackageName;
        }

        public String getCta() {
            return cta;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }


        public void setAppPackageName(String appPackageNameX){
            this.appPackageName = appPackageNameX;
        }
        public void setCta(String ctaX){
            this.cta = ctaX;
        }
        public void setEnabled(Boolean enabledX){
            this.enabled = enabledX;
        }
        public void setMessage(String messageX){
            this.message = messageX;
        }
        public void setTitle(String titleX){
            this.title = titleX;
        }
    }

    public static class SoftUpdateConfig {
        @SerializedName("liveAppVersion")
        private String liveAppVersion;

        public String getLiveAppVersion() {
            return liveAppVersion;
        }

        public void setLiveAppVersion(String liveAppVersionX){
            this.liveAppVersion = liveAppVersionX;
        }
    }
}
