/*
 * Asks for the audio recording permission from a full-screen window and closes itself once the
 * outcome is known. onCreate checks the permission and either requests it with request code 2620
 * or finishes at once. onRequestPermissionsResult acts only on that code: it shows a toast when
 * the first result is a denial, then finishes.
 */
package com.jalmenia.keyboard.russian.english.language.keyboard.app.activitiesClass;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.jalmenia.keyboard.russian.english.language.keyboard.app.R;

class RussianKeyboard_PermissionAudioActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audiopermission)

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawableResource(R.color.trans)

        var result: Boolean =
            ContextCompat.checkSelfPermission(
                this,
                "android.permission.RECORD_AUDIO"
            ) == PackageManager.PERMISSION_GRANTED


        // If the permission is already granted, nothing is requested and the activity closes.
        if (!result) {
            // requestCode and audioPermissions are declared below onCreate, but Kotlin runs
            // property initializers during construction, so both are already set here.
            ActivityCompat.requestPermissions(
                this,
                audioPermissions,
                requestCode
            )
        } else {
            finish()
        }

    }

    private val requestCode = 2620
    private val audioPermissions = arrayOf(
        "android.permission.RECORD_AUDIO"
    )

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for any other request code leave the activity open.
        if (requestCode == this.requestCode) {
            // A denial says why the permission is needed; every outcome closes the activity.
            if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    this,
                    "This app need permission for speach to text conversation",
                    Toast.LENGTH_SHORT
                ).show()
            }
            finish()

        }
    }
}
