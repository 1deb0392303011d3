// Stand-in for AndroidAutoSize (me.jessyan.autosize): the settings the code makes, the sp switch and the
// activities that opt out of adaptation. The app declares no design size, so no density is rewritten.
package me.jessyan.autosize;

import java.util.HashSet;
import java.util.Set;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private final UnitsManager unitsManager = new UnitsManager();
    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public static final class UnitsManager {
        private boolean supportSP = true;

        public UnitsManager setSupportSP(boolean supportSP) {
            this.supportSP = supportSP;
            return this;
        }

        public boolean isSupportSP() {
            return supportSP;
        }
    }

    public static final class ExternalAdaptManager {
        private final Set<String> cancelAdaptActivities = new HashSet<>();

        public synchronized ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
            cancelAdaptActivities.add(targetClass.getName());
            return this;
        }

        public synchronized boolean isCancelAdapt(Class<?> targetClass) {
            return cancelAdaptActivities.contains(targetClass.getName());
        }
    }
}
