package org.cocos2dx.DalneNo.uc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
