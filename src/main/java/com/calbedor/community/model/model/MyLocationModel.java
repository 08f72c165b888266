/*
 * Holds a three-level region tree: provinces, their cities, and each city's counties. Provinces
 * sort by their Pinyin field, through either compareTo or compare.
 */
package com.calbedor.community.model.model;

import com.calbedor.community.common.base.BaseModel;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * 轨迹返回实体
 */

public class MyLocationModel extends BaseModel {
	public List<MyProvinceList> ProvinceList;

	public class MyProvinceList implements Serializable,
			Comparator<MyProvinceList>, Comparable<MyProvinceList> {

		private static final long serialVersionUID = 1L;
		/**
		 * 省ID
		 * */
		public String ProvinceId;
		/**
		 * 省名称
		 * */
		public String ProvinceName;
		/**
		 * 拼音
		 * */
		public String Pinyin;
		/**
		 * 首字符
		 * */
		public String FirstCharacter;
		/**
		 * 二级城市列表
		 */
		public List<MyCityList> CityList;

		/**
		 * Uses case-sensitive String order on Pinyin, and both Pinyin values must be non-null.
		 */
		@Override
		public int compareTo(MyProvinceList another) {
			return this.Pinyin.compareTo(another.Pinyin);
		}

		/**
		 * Compares the two arguments by the same rule as compareTo and ignores this instance, so
		 * any province can act as the comparator.
		 */
		@Override
		public int compare(MyProvinceList t, MyProvinceList t2) {
			return t.Pinyin.compareTo(t2.Pinyin);
		}
	}

	/**
	 * Its compare orders two provinces, not cities, by Pinyin, using the same rule as
	 * MyProvinceList.
	 */
	public class MyCityList implements Serializable,
			Comparator<MyProvinceList> {
		/**
		 * 市ID
		 * */
		public String CityId;
		/**
		 * 市名称
		 * */
		public String CityName;
		/**
		 * 汉字首字符
		 * */
		public String FirstCharacter;
		/**
		 * 拼音
		 * */
		public String Pinyin;
		/**
		 * 三级城市列表
		 * 
		 * */
		public List<CountyItem> CountyList;

		@Override
		public int compare(MyProvinceList object, MyProvinceList t2) {
			return object.Pinyin.compareTo(t2.Pinyin);
		}
	}

	/**
	 * Unlike the province and city levels, county fields use lower camel-case names.
	 */
	public class CountyItem {
		/**
		 * 县区域的ID
		 * */
		public String countyId;
		/**
		 * 县区域的名称
		 * */
		public String countyName;
		/**
		 * 拼音
		 * */
		public String pinyin;
		/**
		 * 首字符
		 * */
		public String firstCharacter;
	}
}
