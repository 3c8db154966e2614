/*
 * Downloads the images of a theme once its image list arrives. For a non-null body it builds a
 * ThemeImageSet, makes the theme's folders under the name given at construction, and queues one
 * ImageDownloadTask per header, footer and background image on a new thread pool. Each task gets a
 * type number, the construction-time idremote parsed to int, the image URL, the target folder path
 * and the image name. Transport failures post a ContactSearchFailedEvent. Any exception during
 * setup or queuing is caught and logged.
 */
package com.belreto.en.QBitsToDo.network;

import android.os.Handler;

import com.belreto.en.QBitsToDo.model.ThemeImage;
import com.belreto.en.QBitsToDo.qbits.events.ThemeImageSet;
import com.belreto.en.QBitsToDo.temas.events.ThemeImagesResponse;
import com.belreto.en.QBitsToDo.application.AppException;
import com.belreto.en.QBitsToDo.contactos.events.ContactSearchFailedEvent;
import com.belreto.en.QBitsToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import lib.app.features.common.images.download.ImageDownloadTask;
import lib.logging.core.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ThemeImagesReply implements Callback<ThemeImagesResponse> {
    final ApiClient apiClient;
    /**
     * Theme name used to create and look up the header, footer and background folders.
     */
    final String name;
    /**
     * Parsed with Integer.parseInt for every task. A non-numeric value throws
     * NumberFormatException, which the catch in onResponse logs, and no further tasks are queued.
     */
    final String idremote;

    ThemeImagesReply(ApiClient apiClient, String name, String idremote) {
        this.apiClient = apiClient;
        this.name = name;
        this.idremote = idremote;
    }

    @Override
    public void onFailure(Call<ThemeImagesResponse> call, Throwable t) {
        String msg = String.format("getImagesByThemeTigres: onFailure: %1$s", new Object[]{AppUtils.describe(t)});
        Crashlytics.logException(new AppException(msg));
        Logger.error(msg);
        EventBus.getDefault().post(new ContactSearchFailedEvent());
    }

    @Override
    public void onResponse(Call<ThemeImagesResponse> call, Response<ThemeImagesResponse> response) {
        if (response.body() != null) {
            ThemeImagesResponse themeResponse = response.body();
            Logger.debug("getImagesByTheme:onResponse:response:body: " + String.valueOf(response.body()));
            try {
                ThemeImageSet iset = new ThemeImageSet(themeResponse);
                // The pool is sized at twice the core count, for example 8 threads on a 4-core
                // device. Core and max sizes are equal, so the unbounded LinkedBlockingQueue holds
                // extra tasks instead of growing the pool.
                int poolSize = Runtime.getRuntime().availableProcessors() * 2;
                ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue());
                // Lets even core threads end after 60 idle seconds, so this per-response pool's
                // threads wind down once its queue drains.
                executor.allowCoreThreadTimeOut(true);
                File headerFolder = null;
                File footerFolder = null;
                File backgroundFolder = null;
                // createThemeFolders runs before the three lookups so the directories exist when
                // their paths are handed to the download tasks.
                if (AppUtils.getImagesDirectory().getAbsolutePath() != null) {
                    AppUtils.createThemeFolders(this.name);
                    headerFolder = AppUtils.getHeaderDirectory(this.name);
                    footerFolder = AppUtils.getFooterDirectory(this.name);
                    backgroundFolder = AppUtils.getBackgroundDirectory(this.name);
                }
                if (iset.getResponse() != null) {
                    String str;
                    ThemeImagesResponse themeImagesResponse = iset.getResponse();
                    for (ThemeImage image : themeImagesResponse.getHeaders()) {
                        String url = image.getUrl();
                        str = image.getName() + ".PNG";
                        // Headers with an empty URL are skipped; footers and backgrounds have no
                        // such check.
                        if (!url.isEmpty()) {
                            Logger.debug("Url: Header: " + image.getUrl());
                            // Header tasks get 10 as their first argument and footer tasks 11.
                            // Background tasks get their index in the list (0, 1, 2, …).
                            executor.execute(new ImageDownloadTask(10, Integer.parseInt(this.idremote), url, headerFolder.getAbsolutePath(), image.getName(), new Handler(), 1));
                        }
                    }
                    for (ThemeImage image2 : themeImagesResponse.getFooters()) {
                        String url = image2.getUrl();
                        str = image2.getName() + ".PNG";
                        Logger.debug("Url: Footer: " + image2.getUrl());
                        executor.execute(new ImageDownloadTask(11, Integer.parseInt(this.idremote), url, footerFolder.getAbsolutePath(), image2.getName(), new Handler(), 1));
                    }
                    String url = "";
                    for (int i = 0; i < themeImagesResponse.getBackgrounds().size(); i++) {
                        Logger.debug("Background: " + ((ThemeImage) themeImagesResponse.getBackgrounds().get(i)).getUrl().toString());
                        if (url.isEmpty()) {
                            url = ((ThemeImage) themeImagesResponse.getBackgrounds().get(i)).getName() + ".PNG";
                        }
                        executor.execute(new ImageDownloadTask(i, Integer.parseInt(this.idremote), ((ThemeImage) themeImagesResponse.getBackgrounds().get(i)).getUrl().toString(), backgroundFolder.getAbsolutePath(), ((ThemeImage) themeImagesResponse.getBackgrounds().get(i)).getName(), new Handler(), 1));
                    }
                }
            } catch (Exception ex) {
                // One catch covers the whole setup, so an exception at any image stops queuing the
                // rest while tasks already queued keep running. The log prefix says Footer
                // whichever list failed.
                Logger.error("Error: Footer: " + ex.getMessage());
            }
            return;
        }
        // A null body only logs a warning; unlike onFailure, no event is posted.
        Logger.warn("getImagesByTheme:onResponse:response:body:no data");
    }
}
