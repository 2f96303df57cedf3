/*
 * Installs a bundled add-on when the main button is tapped. The handler clears a cache folder,
 * copies the asset into app-private files, copies that file into the cache folder and offers it to
 * other apps through a FileProvider content URI. The up button and back press both call
 * showFragment(7,false) on the host; the up button goes by way of pendingAction, triggerAction()
 * and performPendingAction(). A third button opens a store page.
 */
package com.evvonia.project;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Objects;

public class MainActivity3 extends Fragment {


    private MainScreen0Checkk mainActivity;
    private FloatingActionButton FloatingActionButtonUp;
    /**
     * Only code 1 is handled, by performPendingAction().
     */
    private int pendingAction;

    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView=inflater.inflate(R.layout.activity_main3, container,false);
        mainActivity=(MainScreen0Checkk) getActivity();

        FloatingActionButtonUp=rootView.findViewById(R.id.FloatingActionButtonUp);

        FloatingActionButtonUp.setOnClickListener(v -> {
            pendingAction=1;
            triggerAction();
        });


        // Handler().post runs the copy after this click returns, still on the main thread, since
        // the Handler is bound to the main looper.
        rootView.findViewById(R.id.dfu63rgfh).setOnClickListener(v -> {
            // clearCopies() empties this folder first, so the copy branch below normally runs on
            // every tap.
            File cacheMcAddon = new File(mainActivity.getCacheDir(), "complement");
            clearCopies(cacheMcAddon);
            new Handler().post(() -> {
                // Built from cacheMcAddon's path, so it points at complement.mcaddon inside the
                // cache folder.
                File dest = new File(cacheMcAddon + "/complement.mcaddon");

                if (!dest.exists()) {
                    // inputFile lends its name both to the asset lookup and to openFileOutput(),
                    // which writes into getFilesDir(). So inputFile ends up naming the very file
                    // just written, and copyFile() below reads that copy.
                    File inputFile = new File(mainActivity.getFilesDir(), "complement.mcaddon");

                    AssetManager assetManager = mainActivity.getAssets();
                    InputStream in;
                    OutputStream out;
                    try {
                        in = assetManager.open(inputFile.getName());
                        out = mainActivity.openFileOutput(inputFile.getName(),
                                Context.MODE_PRIVATE);
                        copyStream(in, out);
                        in.close();
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same path as the first dest, rebuilt from inputFile's name.
                    dest = new File(cacheMcAddon + "/" + inputFile.getName());

                    try {
                        // If the asset copy failed, the source does not exist and FileInputStream
                        // throws FileNotFoundException, an IOException. dest then stays missing,
                        // so no intent is sent.
                        copyFile(inputFile, dest);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                if (dest.exists()) {
                    // The content URI plus FLAG_GRANT_READ_URI_PERMISSION lets the receiving app
                    // read the file without access to this app's cache directory.
                    Intent defaultIntent = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProvider.getUriForFile(
                                    mainActivity, mainActivity.getPackageName() + ".provider",
                                    dest), "application/mcaddon")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // When no app handles the application/mcaddon type, startActivity throws, and
                    // a toast at the top of the screen is shown instead.
                    try {
                        startActivity(defaultIntent);
                    } catch (Exception e) {
                        Toast toast = Toast.makeText(mainActivity, Html.fromHtml("<font color='#911010' ><b>Mod Installed in Minecraft</b></font>"), Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.TOP, 0, 0);
                        toast.show();
                    }
                }
            });
        });

        rootView.findViewById(R.id.a3489vtyuc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/developer?id=Sample+Studio")));
            }
        });

        //back pressed
        mainActivity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                mainActivity.showFragment(7,false);
            }
        });

        return rootView;
    }

    private void triggerAction() {
        performPendingAction();
    }

    private void performPendingAction() {

        switch (pendingAction) {
            case 1:

                mainActivity.showFragment(7,false);
                break;
        }
    }
    /**
     * If dir exists, each entry in it is deleted and the earlier copy in getFilesDir() is removed;
     * otherwise dir is created. requireNonNull throws NullPointerException when list() returns
     * null, as it does for a path that is not a directory.
     */
    private void clearCopies(File dir) {
        if (dir.exists()) {
            if (Objects.requireNonNull(dir.list()).length > 0) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    File file = new File(dir, children[i]);
                    file.delete();
                }
            }
            File sourceFile = new File(mainActivity.getFilesDir(), "complement.mcaddon");
            if (sourceFile.exists()) {
                sourceFile.delete();
            }
        } else {
            dir.mkdirs();
        }
    }

    /**
     * Copies in 1024-byte chunks until read() returns -1 at end of stream. Neither stream is
     * closed here, so the caller closes both.
     */
    private void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Copies the whole source in one transferTo() call from position 0 for the source's size.
     * FileOutputStream truncates an existing destFile first.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        FileInputStream inStream = new FileInputStream(sourceFile);
        FileOutputStream outStream = new FileOutputStream(destFile);
        FileChannel inChannel = inStream.getChannel();
        FileChannel outChannel = outStream.getChannel();
        inChannel.transferTo(0, inChannel.size(), outChannel);
        inStream.close();
        outStream.close();
    }

}
