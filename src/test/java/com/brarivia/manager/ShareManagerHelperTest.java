package com.brarivia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.caldatro.haylou.ui.Login.AccountSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until HyApplication is in the build
public class ShareManagerHelperTest {
    private Application app;
    /**
     * Holds the callback outcomes in call order, as "success;" or "failed: message;", so that two
     * failures read as two entries.
     */
    private final StringBuilder results = new StringBuilder();
    private final OnShareResultListener listener = new OnShareResultListenerImpl() {
        @Override
        public void onSuccess() {
            results.append("success;");
        }

        @Override
        public void onFailed(Exception e) {
            results.append("failed: ").append(e.getMessage()).append(';');
        }
    };

    @Before
    public void initAsTheAppDoes() {
        app = RuntimeEnvironment.getApplication();
        ShareManagerHelper.init(app, false);
        AccountSupport.forgetFileProviderRoots();
    }

    @Test
    public void aCardGoesToTheInstalledAppAsAnImageFile() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package is what makes the target count as installed; the failure test
        // leaves this step out.
        shadowOf(app.getPackageManager()).installPackage(qq);

        ShareManagerHelper.getInstance().shareImage2QQ(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888), listener);

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("image/*", sent.getType());
        Uri image = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream extra carries the file provider's authority, so the bitmap reaches the other
        // app as a content URI and not as inline data.
        assertEquals("com.caldatro.haylou.provider", image.getAuthority());
        assertEquals("success;", results.toString());
    }

    @Test
    public void aPlatformWithoutItsAppFailsAndStartsNothing() {
        ShareManagerHelper.getInstance().shareImage2Wechat(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888), listener);
        // This call passes a path that does not exist, yet it fails with the same not-installed
        // message as the bitmap call, so the app check decides the result here.
        ShareManagerHelper.getInstance().shareImage2MicroBlog("/no/such/file.png", listener);

        assertNull(shadowOf(app).getNextStartedActivity());
        // The message is compared word for word, so changing its text in the helper breaks this
        // assertion.
        assertEquals("failed: The application is not install;failed: The application is not install;", results.toString());
    }
}
