package com.garmetia.personalstat.model;

/**
 * 服务器
 */
public class ServerAdressModel {
}
