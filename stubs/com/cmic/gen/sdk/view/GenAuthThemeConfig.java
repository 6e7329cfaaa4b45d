// Stand-in for the China Mobile one-tap SDK (com.cmic.gen.sdk), which is not served: the auth
// page's look. The stand-in shows no page, so the builder only keeps what it is given.
package com.cmic.gen.sdk.view;

import android.view.View;

public class GenAuthThemeConfig {
    public final View contentView;
    public final GenBackPressedListener backPressedListener;
    public final GenAuthLoginListener loginListener;

    private GenAuthThemeConfig(Builder b) {
        contentView = b.contentView;
        backPressedListener = b.backPressedListener;
        loginListener = b.loginListener;
    }

    public static class Builder {
        private View contentView;
        private GenBackPressedListener backPressedListener;
        private GenAuthLoginListener loginListener;

        /**
         * Every setter here except setAuthContentView, setGenBackPressedListener and
         * setGenAuthLoginListener drops its arguments. So status bar, window, number, privacy,
         * checkbox, login button, language and back-button settings have no effect in this stub,
         * whereas the real SDK styles its auth page with them.
         */
        public Builder setStatusBar(int color, boolean lightColor) { return this; }
        public Builder setAuthContentView(View view) { contentView = view; return this; }
        public Builder setFitsSystemWindows(boolean fits) { return this; }
        public Builder setAuthPageWindowMode(int width, int height) { return this; }
        public Builder setWindowBottom(int bottom) { return this; }
        public Builder setThemeId(int themeId) { return this; }
        public Builder setNumberSize(int size, boolean bold) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumFieldOffsetY(int offsetY) { return this; }
        public Builder setPrivacyAlignment(String text, String[] names, String[] urls) { return this; }
        public Builder setPrivacyText(int size, int textColor, int clauseColor, boolean center, boolean bold) { return this; }
        public Builder setClauseColor(int baseColor, int clauseColor) { return this; }
        public Builder setPrivacyBookSymbol(boolean bookSymbol) { return this; }
        public Builder setPrivacyMargin(int left, int right) { return this; }
        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { return this; }
        public Builder setCheckBoxLocation(int location) { return this; }
        public Builder setPrivacyOffsetY(int offsetY) { return this; }
        public Builder setPrivacyState(boolean checked) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setLogBtnText(String text, int color, int size, boolean bold) { return this; }
        public Builder setLogBtn(int width, int height) { return this; }
        public Builder setLogBtnMargin(int left, int right) { return this; }
        public Builder setLogBtnOffsetY(int offsetY) { return this; }
        public Builder setAppLanguageType(int type) { return this; }
        public Builder setBackButton(boolean show) { return this; }
        public Builder setCheckTipText(String text) { return this; }
        public Builder setGenBackPressedListener(GenBackPressedListener l) { backPressedListener = l; return this; }
        public Builder setGenAuthLoginListener(GenAuthLoginListener l) { loginListener = l; return this; }

        public GenAuthThemeConfig build() { return new GenAuthThemeConfig(this); }
    }
}
