package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One meal note; each field is a column.
 */
public class NoteModel extends LitePalSupport {
    /**
     * LitePal fills id with the row id once the note is saved.
     */
    public long id;
    public String title;
    public String content;
    public String img;
    public String time;
}
