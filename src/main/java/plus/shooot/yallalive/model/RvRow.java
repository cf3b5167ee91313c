package plus.shooot.yallalive.model;

import org.parceler.Parcel;

/**
 * One list row: its view type and the data it shows.
 */
@Parcel
public class RvRow {

    int type;
    Data data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
