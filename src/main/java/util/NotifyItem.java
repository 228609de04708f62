/*
 * Holds one scheduled local notification and decides, each time it is asked, whether the current
 * second is its firing time. Type 1 fires once, at an epoch second computed when the item is
 * built. Type 2 fires whenever the clock reads its HH:mm:ss string. Other types never fire.
 */
package util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

class NotifyItem implements Serializable {
    public int type = 0;
    public int id = 0;
    public String content = null;
    public String time = null;
    public double interval = 0;

    public NotifyItem(int type, int id, String content, String time) {
        this.type = type;
        this.id = id;
        this.content = content;
        if (this.type == 1) {
            long now = System.currentTimeMillis();
            // Integer division drops the milliseconds, so for time "60" built at epoch second
            // 1000, interval is 1060. For type 1, the time field stays null.
            interval = Math.floor(now / 1000) + Double.valueOf(time);
        } else {
            this.time = time;
        }

    }

    public boolean isTimeToNotify() {
        if (this.type == 1) {
            long now = System.currentTimeMillis();
            double nowSeconds = Math.floor(now / 1000);
            if (nowSeconds == interval) {
                return true;
            }
        } else if (this.type == 2) {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String now = formatter.format(curDate);
            if (time.equals(now)) {
                return true;
            }
        }
        return false;
    }
}
