// datatransport stand-in: a cursor reader; f reads rows (_id, backend_name, priority, extras) into a List of transport contexts.
package g3;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public interface d_2 {
    d_2 f = cursor -> {
        List<a3.c_2> contexts = new ArrayList<>();
        while (cursor.moveToNext()) {
            contexts.add(new a3.c_2(cursor.getString(1), cursor.getInt(2), cursor.getBlob(3)));
        }
        return contexts;
    };

    Object apply(Cursor cursor);
}
