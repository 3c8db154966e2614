/*
 * Checks in the background whether a zipped backup named after the user exists in a fixed S3
 * bucket, then reports the result on the EventBus. doInBackground asks S3 for the object's
 * metadata. onPostExecute runs on the main thread, turns that metadata into a Bundle of date and
 * size, and posts a ResultEvent. Any failure yields null metadata, which becomes an unsuccessful
 * event with an empty bundle.
 */
package com.belreto.en.QBitsToDo.login;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GetObjectMetadataRequest;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.belreto.en.QBitsToDo.application.ApplicationSingleton;
import com.belreto.en.QbitsChat.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Map;

public class AWSMetadata extends AsyncTask<String, String, ObjectMetadata> {

    public static final String Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Qbits/";
    private String NameDB = "";

    public static final String ExtensionZip = ".zip";


    private android.content.Context context;

    public AWSMetadata(android.content.Context context, String NameDB) {
        this.context = context;
        // Every "@" becomes "_", so "user@host" maps to the object key "user_host.zip".
        this.NameDB = NameDB.replace("@", "_");

    }


    @Override
    protected ObjectMetadata doInBackground(String[] objects) {
        ObjectMetadata objectMetadata = null;
        try {
            Context contexto = ApplicationSingleton.getAppContext();
            AmazonS3Client s3 = Utils.INSTANCE.getS3Client(contexto);

            // When no client is available no request is sent, and the null result is handled the
            // same way as a missing object.
            if (s3 == null) {
                return null;
            }
            String bucketName = "qbitsapp-cloud";
            objectMetadata = s3.getObjectMetadata(new GetObjectMetadataRequest(bucketName, NameDB + ExtensionZip));


        } catch (Exception ex) {
        }
        return objectMetadata;
    }


    @Override
    protected void onPostExecute(ObjectMetadata objectMetadata) {

        double size = 0;
        int bandregreso = 0;
        String lastmodifiedString = "";
        if (objectMetadata != null) {
            Map<String, Object> startobjectM = objectMetadata.getRawMetadata();
            String[] fechap = startobjectM.get("Last-Modified").toString().split(" ");
            // The text of the Last-Modified value is split on spaces, and its third, second and
            // sixth fields are joined with dashes.
            lastmodifiedString = fechap[2] + "-" + fechap[1] + "-" + fechap[5];
            Long UploadSizeCheck = Long.parseLong(startobjectM.get("Content-Length").toString());
            // This is integer division by 1024, so 5000 bytes gives 4.
            UploadSizeCheck = UploadSizeCheck / 1024;
            bandregreso = 1;
            size = UploadSizeCheck;
        }

        File file = new File(Path, NameDB + ExtensionZip);
        SimpleDateFormat formatDate = new SimpleDateFormat("dd-MMM-yyyy");


        Bundle bundleBackup = new Bundle();
        if (bandregreso != 0) {
            bundleBackup.putString("RestaurarJDI", NameDB);
            if (bandregreso != 0) {
                bundleBackup.putString("DateCreateServer", lastmodifiedString);
                bundleBackup.putDouble("MBBackupServer", size);
                bundleBackup.putBoolean("BackupServer", true);
            }

            // Subscribers get the four backup keys only on success.
            EventBus.getDefault().post(new ResultEvent(bundleBackup, true));
        } else {
            EventBus.getDefault().post(new ResultEvent(bundleBackup, false));
        }
    }
}
