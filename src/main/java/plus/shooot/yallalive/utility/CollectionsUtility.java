package plus.shooot.yallalive.utility;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class CollectionsUtility {

    /**
     * The values in key order, the array's own order, so index i of the list is valueAt(i).
     */
    public static <T> List<T> sparseArrayAsList(SparseArray<T> sparseArray) {
        List<T> list = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            list.add(sparseArray.valueAt(i));
        }
        return list;
    }
}
