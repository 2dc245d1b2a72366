package br.com.mimeria.ca.entidades;

import java.io.Serializable;

/**
 * A protected object of the system, by name.
 */
public class ObjetoVO implements Serializable
{
	private String nome;

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}
}
