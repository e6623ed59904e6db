/*
 * Background thread that installs three local category tables: app_category_names_local,
 * app_category_tags_local and app_category_relation_local. Each table is created and then filled
 * from a raw SQL resource, but only when tableExists reports it missing. Tables that already exist
 * are neither altered nor refilled, so a second run only adds tables that are still absent.
 * Afterwards the thread closes the database and dismisses the progress dialog handed over by
 * DatabaseUpgradeClickListener.
 */
package com.garmetia.personalstat.activity;

import android.app.ProgressDialog;

import com.garmetia.personalstat.R;
import com.garmetia.personalstat.db.PersonalStatDatabase;
import com.garmetia.personalstat.db.SqlScriptLoader;

final class DatabaseInstallThread extends Thread {
    final DatabaseUpgradeClickListener owner;
    private final ProgressDialog dialog;

    DatabaseInstallThread(DatabaseUpgradeClickListener owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.dialog = progressDialog;
    }

    @Override
    public final void run() {
        // The instance is not kept; construction with the activity comes before every static
        // PersonalStatDatabase call below.
        new PersonalStatDatabase(this.owner.activity);
        if (!PersonalStatDatabase.tableExists("app_category_names_local")) {
            // CREATE runs before executeScript, so the script runs against a table that already
            // has these columns and UNIQUE constraints.
            PersonalStatDatabase.executeSql("CREATE TABLE [app_category_names_local] (  [_id] INTEGER PRIMARY KEY AUTOINCREMENT,  [app_id] INTEGER NOT NULL,  [title] VARCHAR(64) DEFAULT NULL,  [package_name] VARCHAR(64) DEFAULT NULL,  [download_count] LONG(20) DEFAULT NULL,  [update_time] VARCHAR(32) DEFAULT NULL,  UNIQUE([package_name]));");
            SqlScriptLoader.executeScript(this.owner.activity, R.raw.names_local);
        }
        if (!PersonalStatDatabase.tableExists("app_category_tags_local")) {
            PersonalStatDatabase.executeSql("CREATE TABLE [app_category_tags_local] (  [_id] INTEGER PRIMARY KEY AUTOINCREMENT,  [tag_id] INTEGER NOT NULL,  [tag_name] VARCHAR(128) DEFAULT NULL,  UNIQUE (tag_name));");
            SqlScriptLoader.executeScript(this.owner.activity, R.raw.tags_local);
        }
        if (!PersonalStatDatabase.tableExists("app_category_relation_local")) {
            PersonalStatDatabase.executeSql("CREATE TABLE [app_category_relation_local] (  [app_id] INTEGER DEFAULT NULL,  [tag_id] INTEGER DEFAULT NULL,  UNIQUE ([app_id], [tag_id]));");
            SqlScriptLoader.executeScript(this.owner.activity, R.raw.relation_local);
        }
        // Nothing in run catches exceptions, so a failure above skips both close and the dismiss
        // of the dialog.
        PersonalStatDatabase.close();
        this.dialog.dismiss();
    }
}
