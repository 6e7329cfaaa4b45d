package ej.easyjoy.toolsoundtest;

public class HistoryModel {
    static final String COLUMN_ID = "COLUMN_ID";
    static final String COLUMN_PLACE = "COLUMN_PLACE";
    static final String COLUMN_STARTTIME = "COLUMN_STARTTIME";
    static final String COLUMN_ENDTIME = "COLUMN_ENDTIME";
    static final String COLUMN_BETWEEN = "COLUMN_BETWEEN";
    static final String COLUMN_MAX = "COLUMN_MAX";
    static final String COLUMN_MIN = "COLUMN_MIN";
    static final String COLUMN_AVG = "COLUMN_AVG";
    public String id;
    public String place = "";
    public String startTime;
    public String endTime;
    public String between;
    public String max;
    public String min;
    public String avg;
    /**
     * Not written to the database.
     */
    boolean isOpen = false;
    public HistoryModel() {
        // Default id is the wall-clock time in milliseconds as text, raised where needed so that
        // each id is distinct. It becomes the table's primary key.
        this.id = nextId()+"";
    }

    private static long lastId;

    private static synchronized long nextId() {
        long now = System.currentTimeMillis();
        if (now <= lastId) {
            now = lastId + 1;
        }
        lastId = now;
        return now;
    }
}
