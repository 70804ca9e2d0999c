package com.pridalin.deedmarket.fragments

/** The guest's home: the same lists, where CarActions asks a guest to sign in for the Panier. */
class HomeFragmentnc : HomeFragment()
