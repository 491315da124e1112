/*
 * Looks up settings by key in an optional ConfigStore, returning an empty string when the key is
 * empty or no store exists.
 */
package sg.bigo.ads.controller.settings;

import androidx.annotation.Nullable;

import sg.bigo.ads.common.SettingSource;
import sg.bigo.ads.common.utils.StringUtils;
import sg.bigo.ads.controller.config.ConfigStore;

public final class SettingsProvider implements SettingSource {
    @Nullable
    protected final ConfigStore config;

    public SettingsProvider(@Nullable ConfigStore config) {
        this.config = config;
    }

    @Override // sg.bigo.ads.common.SettingSource
    public final String getSetting(String str) {
        ConfigStore store;
        // The key check runs first, so an empty key never reaches getString even when a store
        // exists.
        return (StringUtils.isEmpty((CharSequence) str) || (store = this.config) == null) ? "" : store.getString(str);
    }
}
