package app.booster.cleaner.core.utils;

public class Constants {
    /**
     * The cleaner functions the toolbar notification opens, sent as "data open function".
     */
    public enum OpenFunction {
        /**
         * The id is sent, not the ordinal, so reordering is harmless only while each id stays the
         * same.
         */
        JUNK_FILES(1), PHONE_BOOST(2), CPU_COOLER(3), POWER_SAVING(4), GAME_BOOSTER_MAIN(5), NOTIFICATION_MANAGER(6);

        public final int id;

        OpenFunction(int id) {
            this.id = id;
        }
    }
}
