package app.garravel.shield

import android.app.Application

class GarraVelApplication : Application()
