package com.qb.track

import android.app.Application
import app.util.MmkvStore

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MmkvStore.init(this)
    }

    companion object {
        lateinit var instance: App
            private set
    }
}
