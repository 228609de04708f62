/*
 * Keeps a map of NotifyItem entries keyed by id and saves it to notifyObject.obj in the app's
 * files directory with Java serialization. onStartCommand loads the map on its first call and
 * applies an optional "removeid" removal and an optional "obj" addition, saving after each change.
 * It then starts one background thread. Each second, that thread checks every item and posts a
 * notification for each one that is due. onStartCommand and the thread's scan lock the same
 * service monitor, so the map is never read while it is being changed.
 */
package util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.zenlanor.xjikp5.aligames.R;
import com.zenlanor.xjkp5.SplashActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class NotifyService extends Service {
    private int notifyId = 111;
    private NotifyThread nThread = null;
    /**
     * Keyed by NotifyItem.id, so adding an item whose id is already present replaces the old one.
     * Null until it is read from disk or the first item is added.
     */
    public HashMap<Integer, NotifyItem> notifyItems = null;

    public void showNotification(NotifyItem item) {
        NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getResources().getString(R.string.app_name));
        builder.setContentText(item.content);
        builder.setTicker(item.content);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setAutoCancel(true);
        builder.setOngoing(false);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
        builder.setSmallIcon(R.drawable.icon);
        builder.setLargeIcon(icon);

        Intent resultIntent = new Intent(this, SplashActivity.class);
        // Tapping any of these notifications opens SplashActivity; every notification uses request
        // code 0 and flags 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);
        builder.setContentIntent(pendingIntent);

        Notification notify = builder.build();
        manager.notify(notifyId, notify);
        // Each posted notification gets a new id, starting at 111, so later ones do not replace
        // earlier ones on screen.
        notifyId++;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is driven only by start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.nThread != null) {
            // The interrupt wakes the thread's sleep with InterruptedException, which ends its
            // loop.
            this.nThread.interrupt();
        }
    }

    /**
     * Synchronized on the service, the same monitor the thread holds while it scans, so the map is
     * never changed in the middle of an iteration.
     */
    @Override
    public synchronized int onStartCommand(Intent intent, int flags, int startId) {
        String[] obj = null;
        if (this.notifyItems == null) {
            // Loads the saved items before the first intent adds or removes any, as after a
            // restart.
            readNotifyItem();
        }
        if (intent != null) {
            obj = intent.getStringArrayExtra("obj");
            // A value of -1 means the intent asks for no removal.
            int removeid = intent.getIntExtra("removeid", -1);
            if (removeid != -1) {
                // With no map yet there is nothing to remove, and nothing is saved.
                if (this.notifyItems != null) {
                    this.notifyItems.remove(removeid);
                    saveNotifyItem();
                }
            }
        }
        if (obj != null) {
            if (this.notifyItems == null) {
                this.notifyItems = new HashMap<>();
            }
            // obj holds type, id, content and time as strings. A non-numeric type or id throws
            // NumberFormatException, and fewer than four entries throw an index exception; both
            // escape this method.
            NotifyItem item = new NotifyItem(Integer.valueOf(obj[0]), Integer.valueOf(obj[1]), obj[2], obj[3]);
            this.notifyItems.put(item.id, item);
            saveNotifyItem();
        }
        // Started once per service instance; later intents reuse the thread that is already
        // running.
        if (this.nThread == null) {
            nThread = new NotifyThread();
            nThread.start();
        }
        return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
    }

    public void readNotifyItem() {
        String path = String.valueOf(getFilesDir());
        try (FileInputStream file = new FileInputStream(path + "/notifyObject.obj");
             ObjectInputStream is = new ObjectInputStream(file)) {
            // Replaces the whole map. If the file is missing or cannot be read, the error is
            // printed and the map stays null until the first add.
            this.notifyItems = (HashMap) is.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveNotifyItem() {
        try {
            if (this.notifyItems != null) {
                String path = String.valueOf(getFilesDir());
                // Each save rewrites the whole map into the same file that readNotifyItem loads.
                File file_path = new File(path + "/notifyObject.obj");
                file_path.createNewFile();
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file_path));
                oos.writeObject(this.notifyItems);
                oos.flush();
                oos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class NotifyThread extends Thread {
        @Override
        public void run() {
            while (true) {
                // Other exceptions are caught inside the loop, so one failing pass does not end the
                // thread.
                try {
                    // Sleeps until the next whole second, so the time each pass takes does not add
                    // up and skip a second that isTimeToNotify matches.
                    Thread.sleep(1000 - System.currentTimeMillis() % 1000);
                    synchronized (NotifyService.this) {
                        if (notifyItems != null) {
                            for (Map.Entry<Integer, NotifyItem> entry : notifyItems.entrySet()) {
                                NotifyItem item = entry.getValue();
                                if (item.isTimeToNotify()) {
                                    // Items stay in the map after they fire. A type 2 item fires
                                    // again each day at its time, while a type 1 item's second
                                    // never comes around again.
                                    showNotification(item);
                                }
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // The service is destroyed.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
