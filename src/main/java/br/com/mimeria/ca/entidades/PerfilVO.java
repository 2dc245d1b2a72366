package br.com.mimeria.ca.entidades;

import java.io.Serializable;

/**
 * A profile of the system: its code and its name.
 */
public class PerfilVO implements Serializable
{
	private String codigo;
	private String nome;

	public String getCodigo()
	{
		return codigo;
	}

	public void setCodigo(String codigo)
	{
		this.codigo = codigo;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}
}
