/*
 * Acts as an entry screen that lets the user reach the home screen only once this app holds
 * notification-listener access. Tapping the start button looks for this package among the enabled
 * listener packages. If it is missing, a custom dialog offers to open the system listener
 * settings; if it is present, HomeActivity is launched and this screen finishes. Tapping the
 * policy text opens a separate dialog that shows a fixed privacy-policy text. The dialog field is
 * replaced on each policy tap, so it refers only to the latest policy dialog.
 */
package com.cynelio.notificationmanager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;

import com.cynelio.notificationmanager.Activity.HomeActivity;

public class MainActivity extends AppCompatActivity {

    Button btn_start;
    TextView policy;
    /**
     * Holds the most recent policy dialog; it stays null until the first tap on the policy text
     * and is overwritten on each later tap.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws, so this call has to stay ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passing the same flag as both value and mask sets only the fullscreen bit and leaves the
        // other window flags unchanged, which hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        btn_start = findViewById(R.id.let_Begin);
        policy = findViewById(R.id.tvpolicy);

        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                policyWork();
        }
        });

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user can revoke listener access in system settings at any time, so the grant
                // is read fresh on every tap instead of being cached in a field.
                if (!NotificationManagerCompat.getEnabledListenerPackages(MainActivity.this).contains(getPackageName())) {
                    openNotificationAccess();
                }
                else{
                    goToHomeActivity();
                }
            }
        });

    }

    private void policyWork() {
        // A new Dialog is built on every call, so no view or text state carries over from an
        // earlier policy dialog.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.policy_dailog);
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.background_dailog));

        final TextView textView = dialog.findViewById(R.id.textView2);
        // The policy is put together from concatenated literals, with embedded newlines used as
        // paragraph spacing, and is set once before the dialog is shown.
        textView.setText("\n" +
                "PRIVACY POLICY " +
                "\n\n" +
                "\n" +
                "Collection of information and use:" +
                "\n" +
                "\n" +
                "While using our services we may require you to provide us certain personally identifiable information in order to give you an uninterrupted services, we don’t collect or keep user’s information also information we request retain on your device is not gather by me. " +
                "\n" +
                "\n" +
                "The application does use third party services that may gather information in order to identify you." +
                "\n" +
                "\n" +
                "Link to privacy policy of third party service providers used by the app" +
                "\n" +
                "\n" +
                "Google play services." +
                "\n" +
                "Admob" +
                "\n" +
                "\n" +
                "\n" +
                "Permissions:" +
                "\n" +
                "\n" +
                "Notification access:" +
                "\n" +
                "\n" +
                "To store notification in your data base after listening in coming notifications" +
                "\n" +
                "\n" +
                "Internet:" +
                "\n" +
                "\n" +
                "This permission is needed for showing ads." +
                "\n" +
                "\n" +
                "Storage:" +
                "\n" +
                " " +
                "\n" +
                "This permission is needed to export notification to excel. " +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "Log Data:" +
                "\n" +
                "\n" +
                "We want to inform all users that when you use our services an error may occur in the app during data and information collection (via third party product) on your phone known as Log data. It may consist of information like device Internet protocol (“IP”) address, name of device, version of operating system, and configuration of app when using our services, date and time of service usage etc. " +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "Cookies:" +
                "\n" +
                "\n" +
                "Cookies are the files with small amount of data that commonly known as anonymous unique identifier. When you visit website these are sent from browser and saved on internal memory of device. " +
                "\n\n" +
                "This service doesn’t use cookies unambiguously. Nonetheless, application may use third party code and libraries that use” cookies” to gather information and improve services.  User has choice of either accept or reject cookies when sent to your device. When you reject cookies you may get deprived from some portion of our services that is your consent. \n" +
                "\n" +
                "Security" +
                "\n" +
                "We are working hard to protect your Personal Information, as you faith in giving us your personal information. However, please note that there isn’t absolute safe method of transaction on Internet and we don’t guarantee ultimate security of data. " +
                "\n" +
                "\n" +
                "Service provider:" +
                "\n" +
                "We may require third parties to assist our service in order to give you seamless services from our side, also assist us about our service usage and assessment. Third party may carry this task only in case on our behalf and is mandatory for us not share your information for any other purposes. " +
                "\n" +
                "\n" +
                "Links to Other Sites:" +
                "\n" +
                "This Service may get links to other sites. You will be directed to that site when you click on a link of third-party. Be aware that we do not operate external sites. Hence, we strongly advise you to review the Privacy Policy of these websites. \n" +
                "We don’t have authority over and assume no accountability for the privacy policies, content, or practices of any third-party sites or services.\n" +
                "Children’s Privacy:" +
                "\n" +
                "Our Services do not address anyone under the age of 13. We do not guardedly gather personally identifiable information from children under 13 years of age. We proximately remove information from our servers if we found that a child under 13 has given us with personal information, If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact us so that we will be able to do required actions.\n" +
                "Changes in Privacy Policy:" +
                "\n" +
                "We may update and make changes in privacy policy when required. You are requested to visit this page to know about all changes. \n" +
                "Contact us:" +
                "\n" +
                "For more questions and queries please contact us at " + "\n");

        // The size is set after the content view so the dialog fills the screen width and grows
        // only as tall as its content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
        // Being cancelable lets the back button or a touch outside close the dialog, which is its
        // only way to close.
        dialog.setCancelable(true);
        dialog.show();
    }

    private void goToHomeActivity() {

        Intent intent = new Intent(this,HomeActivity.class);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so pressing back on the home screen
        // leaves the app instead of returning here.
        finish();
    }

    private void openNotificationAccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflating with a null parent means any layout params on the root of the dialog layout
        // are ignored; the AlertDialog decides the size of the view.
        View view = getLayoutInflater().inflate(R.layout.notification_dialog, null);
        Button btn_allow = view.findViewById(R.id.btn_allow);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        // The window exists only after create(), so this must come after it; a transparent window
        // background leaves the layout's own background as the visible shape of the dialog.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        btn_allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Access is checked again here because it may have been granted while the dialog
                // was open, for example after an earlier trip to settings, and in that case the
                // user goes straight to the home screen.
                if (!NotificationManagerCompat.getEnabledListenerPackages(MainActivity.this).contains(getPackageName())) {
                    // The settings screen returns no result, so nothing runs on return; the user
                    // has to tap start again for the check to repeat.
                    startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                } else {
                    goToHomeActivity();
                }
                // Dismissing in both branches means a later check always builds a new dialog
                // instead of reusing this one.
                alertDialog.dismiss();
            }
        });
    }
}
