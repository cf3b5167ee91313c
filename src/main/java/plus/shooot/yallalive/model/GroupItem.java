package plus.shooot.yallalive.model;

import org.parceler.Parcel;

/**
 * A list title: a league or a group of channels, with its logo.
 */
@Parcel
public class GroupItem extends Data {

    String name;
    String logo;

    public GroupItem() {
    }

    public GroupItem(String name, String logo) {
        this.name = name;
        this.logo = logo;
    }

    public String getName() {
        return name;
    }
}
