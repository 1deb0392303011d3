package com.caldatro.haylou.ui.main.home.vm
