/*
 * Lists activities that can be launched from the home screen. getLauncherApps queries the
 * PackageManager directly. When that finds fewer than ten, it falls back to running pm list
 * packages and querying each listed package, and the fallback list replaces the direct one only if
 * it is at least as long. runCommand collects a command's stdout line by line, and
 * addLaunchableApps turns one pm output line into that package's launcher activities.
 */
package com.norbetro.floatingwindow.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;


import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AppLister {

    public static List<ResolveInfo> getLauncherApps(PackageManager packageManager, Context context) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> apps = packageManager.queryIntentActivities(mainIntent, 0);
        try {
            // The fallback is tried when the direct query finds fewer than 10; e.g. 3 direct
            // results against 40 from the fallback returns the 40, while a fallback of 2 keeps the
            // 3.
            if (apps == null || apps.size() < 10) {
                List<ResolveInfo> result = getInstalledLaunchableApps(packageManager, context);
                if (result != null && (apps == null || result.size() >= apps.size())) {
                    apps = result;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The caller always gets a list, possibly empty, never null.
        if (apps == null) {
            apps = new ArrayList<>();
        }
        return apps;
    }

    /*
 * 获取和当前手机安装有关的应用
 */
    public static List<ResolveInfo> getInstalledLaunchableApps(PackageManager packageManager, Context context){
        ArrayList<ResolveInfo> installedApps = new ArrayList<>();

        ArrayList<String> packageLines;
        try {
            packageLines = runCommand("pm list packages");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Null means the command failed or printed nothing; an empty list means packages were
        // listed but none had a launcher activity.
        if (packageLines == null || packageLines.size() == 0) return null;
        for (int i = 0; i < packageLines.size(); i++) {
            addLaunchableApps(installedApps, packageManager, packageLines.get(i), context);
        }

        return installedApps;
    }

    /*
 * 执行指令，按行返回其输出
 */
    public static ArrayList<String> runCommand(String command) throws  Exception{
        ArrayList<String> results = new ArrayList<>();
        Process process = Runtime.getRuntime().exec(command);

        InputStream processOutput = process.getInputStream();
        InputStreamReader isr = new InputStreamReader(processOutput);
        BufferedReader br = new BufferedReader(isr);
        String line = "";
        // All output is read before waitFor, so the wait does not stall on a process blocked
        // writing to a full output pipe.
        while ((line = br.readLine()) != null) {
            results.add(line);
        }
        try {
            //退出
            if (process.waitFor() != 0) {
                System.err.println("exit value = " + process.exitValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (processOutput != null) {
                    processOutput.close();
                }
                if (isr != null) {
                    isr.close();
                }
                if (br != null) {
                    br.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return results;
    }
    /*
     * 通过包名，查出应用程序
     */
    public static void addLaunchableApps(ArrayList<ResolveInfo> result, PackageManager packageManager, String packageLine, Context context){
        try{
            // 从 "package:包名" 形式的行中取出包名
            String packageName = packageLine.split(":")[1];
            Intent mainIntent = new Intent();
            mainIntent.setAction(Intent.ACTION_MAIN);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER); // 添加可被用户执行CATEGORY_LAUNCHER
            // setPackage limits the query to that package; every matching activity is added, so
            // one package can contribute several entries.
            mainIntent.setPackage(packageName);
            //获取具体的APP
            List<ResolveInfo> appInfos = packageManager.queryIntentActivities(mainIntent, 0);
            for (int i = 0; i < appInfos.size(); i++) {
                result.add(appInfos.get(i));
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

}
