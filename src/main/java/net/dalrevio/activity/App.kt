/*
 * Keeps the Application in a companion field so code without a Context can log and toast; toast
 * throws if reached before onCreate sets instance.
 */
package net.dalrevio.activity

import android.app.Application
import android.util.Log
import android.widget.Toast

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: App

        fun log(message: String) {
            Log.d("dalrevio", message)
        }

        fun toast(message: String) {
            Toast.makeText(instance, message, Toast.LENGTH_SHORT).show()
        }
    }
}
